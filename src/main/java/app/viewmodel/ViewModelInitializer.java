/*
 * Pairs a view model class with the function that builds it from CreationExtras, which
 * ViewModelFactory looks up.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.functions.UnaryFunction;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> clazz;

    public final UnaryFunction<CreationExtras, T> initializer;

    @SuppressWarnings("unchecked")
    public ViewModelInitializer(Class<T> clazz, UnaryFunction<? super CreationExtras, ? extends T> initializer) {
        this.clazz = clazz;
        // The raw cast drops the wildcards so the function can be called with any CreationExtras
        // and its result typed as T.
        this.initializer = (UnaryFunction<CreationExtras, T>) (UnaryFunction) initializer;
    }
}
