// Stand-in for the old ad SDK's ad request: no ad is asked for, so the gender is not kept.
package com.google.ads;

public class AdRequest {
	public enum Gender {
		UNKNOWN, FEMALE
	}

	public void setGender(Gender gender) {
	}
}
