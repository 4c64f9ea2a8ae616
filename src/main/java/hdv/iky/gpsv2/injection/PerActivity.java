/*
 * Runtime-retained scope annotation; bindings with it are shared within their scoped component.
 */
package hdv.iky.gpsv2.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
