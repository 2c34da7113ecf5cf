package com.telvelia.app.item;

/**
 * Item of a titled row (TitledItemBinding).
 */
public class ItemModel {
}
