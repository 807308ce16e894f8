/*
 * Declares the management interface for a pool's configuration: connection timeout, idle timeout,
 * leak threshold and max lifetime (all in milliseconds) and idle and maximum pool sizes can be
 * read and changed, while the pool name is read-only.
 */
package com.zaxxer.hikari;

public interface HikariConfigMBean
{
   long getConnectionTimeout();

   void setConnectionTimeout(long connectionTimeoutMs);

   long getIdleTimeout();

   void setIdleTimeout(long idleTimeoutMs);

   long getLeakDetectionThreshold();

   void setLeakDetectionThreshold(long leakDetectionThresholdMs);

   long getMaxLifetime();

   void setMaxLifetime(long maxLifetimeMs);

   int getMinimumIdle();

   void setMinimumIdle(int minIdle);

   int getMaximumPoolSize();

   void setMaximumPoolSize(int maxPoolSize);

   String getPoolName();
}
