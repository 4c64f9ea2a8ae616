/*
 * Runtime-retained qualifier annotation that tells apart otherwise identical injected bindings.
 */
package hdv.iky.gpsv2.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
