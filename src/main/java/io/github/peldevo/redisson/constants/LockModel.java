package io.github.peldevo.redisson.constants;

public enum LockModel {
    /**
     * 可重入锁
     */
    REENTRANT,
    /**
     * 公平锁
     */
    FAIR,
    /**
     * 联锁
     */
    MULTIPLE,
    /**
     * RedLock
     */
    RED_LOCK,
    /**
     * 读锁
     */
    READ,
    /**
     * 写锁
     */
    WRITE,

    /**
     * Default lock model that DistributedLock uses when none is set.
     */
    AUTO
}
