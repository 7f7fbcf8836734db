/*
 * Runtime-readable field annotation with two flags, enabled and required, both true unless set,
 * for reflection code that processes annotated fields.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldOption {

    boolean enabled() default true;

    boolean required() default true;
}
