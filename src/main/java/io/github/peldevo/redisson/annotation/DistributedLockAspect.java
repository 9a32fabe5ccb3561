/*
 * Runs each method annotated with DistributedLock under Redisson locks: one lock per prefixed key,
 * combined into a single lock and taken before the method runs. If the lock is not acquired in
 * time, it throws and the method never runs; otherwise the lock is released after the method
 * returns or throws.
 */
package io.github.peldevo.redisson.annotation;

import io.github.peldevo.redisson.constants.LockModel;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

import java.util.concurrent.TimeUnit;

/**
 * Runs each method marked with {@link DistributedLock} while holding the Redisson locks it names.
 */
@Aspect
public class DistributedLockAspect {
    private final RedissonClient redisson;

    public DistributedLockAspect(final RedissonClient redisson) {
        this.redisson = redisson;
    }

    @Around("@annotation(lock)")
    public Object around(final ProceedingJoinPoint point, final DistributedLock lock) throws Throwable {
        // With no keys, a single lock named by the prefix alone is used; cloning keeps the
        // prefixing below out of the array keys() returned.
        String[] names = lock.keys().length == 0 ? new String[] {""} : lock.keys().clone();
        RLock[] locks = new RLock[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = lock.keyPrefix() + names[i];
            locks[i] = switch (lock.lockModel()) {
                case FAIR -> redisson.getFairLock(names[i]);
                case READ -> redisson.getReadWriteLock(names[i]).readLock();
                case WRITE -> redisson.getReadWriteLock(names[i]).writeLock();
                // RED_LOCK and any other unmatched model use plain locks.
                default -> redisson.getLock(names[i]);
            };
        }
        // Every model except RED_LOCK goes through a multi-lock, even with one key.
        RLock held = lock.lockModel() == LockModel.RED_LOCK ? redisson.getRedLock(locks) : redisson.getMultiLock(locks);
        // Wait and lease times are both read as milliseconds.
        if (!held.tryLock(lock.waitTime(), lock.leaseTime(), TimeUnit.MILLISECONDS)) {
            throw new IllegalStateException("Lock not acquired: " + String.join(", ", names));
        }
        // The try starts only after tryLock succeeds, so unlock runs only for a lock this call
        // holds.
        try {
            return point.proceed();
        } finally {
            held.unlock();
        }
    }
}
