// Stand-in for the Tencent QQ open SDK's UiError: a failed QQ operation (no member is read by the app).
package com.tencent.tauth;

public class UiError {
}
