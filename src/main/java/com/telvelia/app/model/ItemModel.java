package com.telvelia.app.model;

/**
 * Item of a status row (StatusRowBinding).
 */
public class ItemModel {
}
