// Stand-in for the QQ Open SDK (not served by any registry): an error reported to an IUiListener
// (the stand-in reports none).
package com.tencent.tauth;

public class UiError {

    public String errorMessage;
}
