// Stand-in for the QQ Open SDK (not served by any registry): the outcome of a QQ login.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
