/*
 * Stand-in for the Umeng update answer (outside code that no registry serves). The stand-in knows
 * of no newer version, so it never builds one.
 */
package com.umeng.update;

public class UpdateResponse {
}
