package services;

import adsapi.AdsProvider;

/**
 * The ads service an activity holds.
 */
public interface AdService extends AdsProvider {
}
