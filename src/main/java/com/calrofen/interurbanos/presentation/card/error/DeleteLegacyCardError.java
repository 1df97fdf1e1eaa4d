package com.calrofen.interurbanos.presentation.card.error;

/**
 * Thrown when a legacy card cannot be deleted.
 */
public final class DeleteLegacyCardError extends CardError {
    /**
     * Only the reason is recorded, with no card code attached.
     */
    public DeleteLegacyCardError(int reason) {
        super(reason);
    }
}
