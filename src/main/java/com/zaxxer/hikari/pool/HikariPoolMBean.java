/*
 * Exposes idle, active and total connection counts and waiting threads for monitoring, plus soft
 * eviction of connections.
 */
package com.zaxxer.hikari.pool;

public interface HikariPoolMBean
{
   int getIdleConnections();

   int getActiveConnections();

   int getTotalConnections();

   int getThreadsAwaitingConnection();

   void softEvictConnections();
}
