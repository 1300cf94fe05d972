/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (1.0.0-alpha), which no registry here serves.
 * Only what the SDK and its committed Hilt-generated code call.
 */
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/** The modules the Hilt component lists, and the view model factory they provide. */
public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    public abstract static class ActivityModule {
    }

    public abstract static class FragmentModule {
    }

    /**
     * A view model whose class name is in {@code factories} is made by its assisted factory;
     * any other one by the default saved-state factory.
     */
    static ViewModelProvider.Factory factory(
            SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs,
            Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
        SavedStateViewModelFactory plain = new SavedStateViewModelFactory(application, owner, defaultArgs);
        AbstractSavedStateViewModelFactory assisted = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends ViewModel> T create(
                    @NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                return (T) factories.get(modelClass.getName()).get().create(handle);
            }
        };
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return factories.containsKey(modelClass.getName())
                        ? assisted.create(modelClass)
                        : plain.create(modelClass);
            }
        };
    }
}
