/*
 * Declares no members; it carries exactly what ChainModulesInput carries.
 */
package com.solnotor.mywellness.sdk.android.core.service.chain.input;

public class SearchChainFacilitiesInput extends ChainModulesInput {
}
