/*
 * Checked exception with no fields or message of its own, declared by IIabService.consume.
 */
package com.dralatec.store.billing;

public class IabException extends Exception {
}
