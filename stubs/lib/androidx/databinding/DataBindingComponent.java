/*
 * Stand-in for androidx.databinding (the data-binding runtime and the mapper its code generator writes),
 * which no registry here serves. Only what the SDK's committed binding classes call.
 */
package androidx.databinding;

/** Holds the binding adapters of a binding; this SDK has none of its own. */
public interface DataBindingComponent {
}
