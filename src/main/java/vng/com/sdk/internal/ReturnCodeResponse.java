/*
 * Gson model with a returnCode int and a message string, read from the JSON keys of those names.
 * It is a type argument of VerifyReceiptRequestBase.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

public final class ReturnCodeResponse {
 @SerializedName("returnCode")
  private final int returnCode;
  
 @SerializedName("message")
  private final String message;
  
  public ReturnCodeResponse(int returnCode, String message) {
    this.returnCode = returnCode;
    this.message = message;
  }
  
  public int getReturnCode() {
    return this.returnCode;
  }
  
  public String getMessage() {
    return this.message;
  }
}
