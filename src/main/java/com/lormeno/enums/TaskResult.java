/*
 * Result states reported to network callbacks; EXIST means already existing.
 */
package com.lormeno.enums;

public enum TaskResult {
    START, FAILURE, NONE, FINISH, CANCEL, EXIST//已经存在
}
