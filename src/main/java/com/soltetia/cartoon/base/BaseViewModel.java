package com.soltetia.cartoon.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the MVVM screens. The hosting screen (BaseVMActivity, BaseDialogFragment,
 * BaseBottomSheetVmFragment) observes loadingChange to show or hide its loading view and
 * messageData to toast a text (String) or a string resource (Integer). There is one show channel
 * and one dismiss channel, each under two names, so every host sees what any view model posts.
 */
public class BaseViewModel extends ViewModel {

    private final UiLoadingChange loadingChange = new UiLoadingChange();

    private final MutableLiveData<Object> messageData = new MutableLiveData<>();

    public UiLoadingChange getLoadingChange() {
        return loadingChange;
    }

    public MutableLiveData<Object> getMessageData() {
        return messageData;
    }

    public static class UiLoadingChange {
        /** Shows the screen's loading view; the value is its message. */
        private final MutableLiveData<String> showDialog = new MutableLiveData<>();

        /** Hides the screen's loading view. */
        private final MutableLiveData<Boolean> dismissDialog = new MutableLiveData<>();

        public MutableLiveData<String> getShowDialog() {
            return showDialog;
        }

        public MutableLiveData<Boolean> getDismissDialog() {
            return dismissDialog;
        }

        /** The name the bottom sheets observe showDialog by. */
        public MutableLiveData<String> getLoadingMessage() {
            return showDialog;
        }

        /** The name the bottom sheets observe dismissDialog by. */
        public MutableLiveData<Boolean> getDismissLoadingFlag() {
            return dismissDialog;
        }

        public MutableLiveData<String> showLoading() {
            return showDialog;
        }

        public MutableLiveData<Boolean> dismissLoading() {
            return dismissDialog;
        }
    }
}
