/*
 * ViewModelProvider.Factory that builds a view model by finding the initializer registered for the
 * exact requested class and calling it with the given CreationExtras. The create overload without
 * extras always throws.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }

    // The last initializer registered for the class wins.
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        for (ViewModelInitializer<?> initializer : initializers) {
            // Every initializer is checked; matching uses equals on Class, so one registered for a
            // superclass is not used for a subclass.
            if (initializer.clazz.equals(modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                // A non-ViewModel result becomes null and can clear an earlier match, ending in
                // the exception below.
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }

        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }

        return (T) viewModel;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method.");
    }
}
