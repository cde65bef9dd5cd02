/*
 * Declares no fields, so an instance carries no response data at all.
 */
package com.dornemex.bean;

public class FeedBackResp {
}
