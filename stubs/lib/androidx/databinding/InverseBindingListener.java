/*
 * Stand-in for androidx.databinding (the data-binding runtime and the mapper its code generator writes),
 * which no registry here serves. Only what the SDK's committed binding classes call.
 */
package androidx.databinding;

/** Told when a two-way bound view's value changed. */
public interface InverseBindingListener {
    void onChange();
}
