/*
 * Keeps a fixed-capacity stack of reusable objects, where release pushes onto the end of an array
 * and acquire pops from that same end, so the most recently returned object is handed out first.
 * size counts the occupied slots from index 0 and is the only state shared between calls. Slots at
 * or above size are kept null.
 */
package app.pool

class ObjectPool {

    var size: Int = 0
    // 0: 固定 256 个槽位; 1: 由构造参数指定大小
    val mode: Int
    val pool: Array<Any?>

    // 初始化
    constructor(maxSize: Int) {
        this.mode = 1
        // Zero or negative capacity is rejected before the array is created, so this mode always
        // has at least one slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxSize)
    }

    constructor() {
        this.mode = 0
        pool = arrayOfNulls<Any>(256)
    }

    // 取出列表最后一个元素
    fun acquire(): Any? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    var pos = size-1
                    var element = pool[pos]
                    // Clearing the slot drops the pool's reference to the object being handed out.
                    pool[pos] = null
                    size = pos
                    return element
                }
                return null
            }
            else -> {
                if (size > 0) {
                    var pos = size-1
                    var element = pool[pos]
                    pool[pos] = null
                    size--
                    return element
                }
                return null
            }
        }
    }

    fun release(element: PooledItem?) {
          // When the pool is full the element is dropped without any signal to the caller; for
          // example, with capacity 256 and size 256 nothing is stored.
          if (size < pool.size) {
              pool[size++] = element
          }
    }

    fun releaseSafely(instance: Any): Boolean {
        // An identity scan over the occupied slots throws on a duplicate rather than storing the
        // same object twice.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size++] = instance
            return true
        }
        // false tells the caller the pool was full and the instance was not kept.
        return false
    }
}
