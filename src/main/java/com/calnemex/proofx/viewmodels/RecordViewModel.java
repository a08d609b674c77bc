/*
 * Holds a paged list of records, forwarding page loads and deletions to an IdentifyRepository and
 * exposing that repository's own LiveData objects as results.
 */
package com.calnemex.proofx.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.calnemex.proofx.model.resp.RecordResponse;
import com.calnemex.proofx.repository.IdentifyRepository;

import java.util.List;

public class RecordViewModel extends BaseViewModel<IdentifyRepository> {
    public MutableLiveData<List<RecordResponse>> recordList;
    public MutableLiveData<Integer> pageNumber;
    public MutableLiveData<Boolean> deleteRecord;
    public MutableLiveData<Long> totalRecord;

    /**
     * Only pageNumber is created here, starting at 1; the other three fields stay null until
     * bindRepository assigns the repository's objects.
     */
    public RecordViewModel() {
        pageNumber = new MutableLiveData<>(1);
    }

    @Override
    protected IdentifyRepository createRepository() {
        return new IdentifyRepository();
    }

    @Override
    protected void bindRepository() {
        this.recordList = repository.recordList;
        this.deleteRecord = repository.deleteRecord;
        this.totalRecord = repository.totalRecord;
    }

    public void getRecordList() {
        // Reads whatever page number is current at call time, so set pageNumber before calling.
        repository.getRecordList(pageNumber.getValue());
    }

    public void deleteRecord(Long recordId) {
        repository.deleteRecord(recordId);
    }
}
