/*
 * Stand-in for androidx.databinding (the data-binding runtime and the mapper its code generator writes),
 * which no registry here serves. Only what the SDK's committed binding classes call.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bindable property of a binding. */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
