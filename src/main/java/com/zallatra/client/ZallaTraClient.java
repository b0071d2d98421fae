/*
 * Client entry point; its initializer does nothing.
 */
package com.zallatra.client;

import net.fabricmc.api.ClientModInitializer;

public final class ZallaTraClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
