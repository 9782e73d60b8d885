package com.common.module.model;

/**
 * The backend's answer to a posted consent choice; nothing in it is read.
 */
public class ConsentResponse {
}
