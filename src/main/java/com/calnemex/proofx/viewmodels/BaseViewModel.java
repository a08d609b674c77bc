/*
 * Base for the view models: the constructor creates the repository, exposes its failed LiveData,
 * then calls bindRepository so subclasses can alias the repository's other LiveData.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.repository.BaseRepository;

public abstract class BaseViewModel<T extends BaseRepository> extends ViewModel {

    public MutableLiveData<ExceptionHandle.ResponseThrowable> failed;

    public T repository;

    public BaseViewModel() {
        repository = createRepository();
        failed = repository.failed;
        // This runs inside the superclass constructor, before subclass field initializers run. Any
        // field a subclass assigns here must therefore have no initializer, or the initializer
        // would overwrite the assignment.
        bindRepository();
    }

    protected abstract T createRepository();

    protected abstract void bindRepository();
}
