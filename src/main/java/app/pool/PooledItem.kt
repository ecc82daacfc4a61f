package app.pool

/** What [ObjectPool.release] takes back into the pool. */
interface PooledItem
