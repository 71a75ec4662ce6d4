/*
 * Declares no members, holding only what FacilityTokenInput holds.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

public class GetPrivacyPolicyInput extends FacilityTokenInput {
}
