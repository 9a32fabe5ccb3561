/*
 * Method annotation holding distributed lock settings: lock model, key prefix, key parts, lease
 * time and wait time.
 */
package io.github.peldevo.redisson.annotation;

import io.github.peldevo.redisson.constants.LockModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only methods can carry it, and runtime retention keeps it readable through reflection.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DistributedLock {
    LockModel lockModel() default LockModel.AUTO;

    String keyPrefix() default "";

    String[] keys() default {};

    long leaseTime() default 0;

    long waitTime() default 0;
}
