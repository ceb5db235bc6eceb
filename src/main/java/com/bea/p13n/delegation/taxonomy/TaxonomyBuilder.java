package com.bea.p13n.delegation.taxonomy;

/**
 * Builds the taxonomy of a scope object: its levels from the root to its leaf, joined by tabs.
 */
public interface TaxonomyBuilder {
  public StringBuilder buildTaxonomy();

  public int getTaxonomyLevel();
}
