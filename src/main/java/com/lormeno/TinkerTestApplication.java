/*
 * Starts Tinker patch loading with every patch type enabled, passing app logic to
 * com.lormeno.AppContext through TinkerLoader.
 */
package com.lormeno;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class TinkerTestApplication extends TinkerApplication {

	public TinkerTestApplication() {
		super(
				ShareConstants.TINKER_ENABLE_ALL,
				"com.lormeno.AppContext",
				"com.tencent.tinker.loader.TinkerLoader",
				false
		);
	}
}
