// Stand-in for Adapty's receipt validation response (not served): passed through only.
package com.adapty.api.responses;

public class ValidateReceiptResponse {
}
