/*
 * Value object for one rollout assignment made of rollout id, variant id, parameter key and value,
 * and template version. equals, hashCode and toString all use these same five fields, so equal
 * objects hash alike.
 */
package app.rollout;

import app.text.StringUtils;

public final class RolloutAssignment extends Assignment {
	public final String variantId;
	public final String parameterKey;
	public final String parameterValue;
	public final long templateVersion;
	public final String rolloutId;

	public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
		this.rolloutId = rolloutId;
		this.variantId = variantId;
		this.parameterKey = parameterKey;
		this.parameterValue = parameterValue;
		this.templateVersion = templateVersion;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Assignment) {
			// The cast assumes obj is a RolloutAssignment; any other Assignment subclass would
			// throw ClassCastException here.
			RolloutAssignment rolloutAssignment = (RolloutAssignment) ((Assignment) obj);
			if (this.rolloutId.equals(rolloutAssignment.rolloutId) && this.variantId.equals(rolloutAssignment.variantId) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue)) {
				long ownVersion = this.templateVersion;
				long otherVersion = rolloutAssignment.templateVersion;
				return ownVersion == otherVersion;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each string hash is XORed into a running value that is multiplied by 1000003. The long
		// version folds its high 32 bits onto its low bits, so version 1 and version 2^32 both add
		// 1.
		int hashCode = ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) ((this.templateVersion >>> 32) ^ this.templateVersion));
		return hashCode;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
		sb.append(this.rolloutId);
		sb.append(", variantId=");
		sb.append(this.variantId);
		sb.append(", parameterKey=");
		sb.append(this.parameterKey);
		sb.append(", parameterValue=");
		sb.append(this.parameterValue);
		sb.append(", templateVersion=");
		return StringUtils.format(sb, this.templateVersion, "}");
	}

}
