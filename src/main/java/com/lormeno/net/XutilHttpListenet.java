/*
 * Receives request progress from XutilsCallback as a TaskResult, plus an optional JSON body or
 * error-code string.
 */
package com.lormeno.net;

import com.lormeno.enums.TaskResult;

public interface XutilHttpListenet {
	
	void onGetDateFinshClick(String json, TaskResult type);
	
}
