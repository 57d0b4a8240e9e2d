/*
 * Keeps reusable objects in a fixed-capacity stack: acquire pops the most recently released item
 * and release pushes one. Slots below size hold pooled objects, and every slot from size upward is
 * null.
 */
package pool

open class ObjectPool {
    @JvmField
    val items: Array<Any?>

    @JvmField
    var size: Int = 0

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxPoolSize)
    }

    constructor() {
        items = arrayOfNulls<Any>(256)
    }

    fun acquire(): Any? {
        if (size > 0) {
            val item = items[--size]
            // Clears the slot so the pool stops referencing the handed-out object.
            items[size] = null
            return item
        }
        return null
    }

    // Adds the instance without checking whether it is already pooled
    fun release(instance: Any) {
        // When the pool is full, the instance is dropped without notice.
        if (size < items.size) {
            items[size++] = instance
        }
    }

    /**
     * Throws if this exact reference is already pooled, and returns false when the pool is full.
     */
    fun releaseIfAbsent(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }
}
