// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: express feed ad video listener (the app sets none of its events).
package com.seldenix.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdVideoListener {
}
