/*
 * Functional interface extending Redisson's Spring starter customizer, so one lambda over Config
 * implements both types.
 */
package io.github.peldevo.redisson.customize;

import org.redisson.config.Config;

@FunctionalInterface
public interface RedissonAutoConfigurationCustomizer extends org.redisson.spring.starter.RedissonAutoConfigurationCustomizer {
    void customize(final Config config);
}
