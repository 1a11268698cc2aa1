/*
 * Implements Storage with the shared EmptyItems.EMPTY value as its items, and calls init on the
 * given storage manager while it is constructed.
 */
package app.storage;

import runtime.KotlinIntrinsics;

import storagecore.StorageManager;

import collections.EmptyItems;

public final class StorageHolder implements Storage {
    public final Iterable<Object> items;

    public StorageHolder(StorageManager storageManager) {
        EmptyItems items = EmptyItems.EMPTY;

        KotlinIntrinsics.checkNotNullParameter(storageManager, "storageManager");

        this.items = items;

        // init runs last, after the parameter check and the field assignment.
        storageManager.init();
    }
}
