package com.bea.p13n.delegation.taxonomy;

/**
 * Inheritable implementation for taxonomy building.
 * This implementation separates parent taxonomy from a leaf taxonomy.
 */
public abstract class ParentedTaxonomyBuilder implements TaxonomyBuilder {
  private TaxonomyBuilder parentBuilder;

  /**
   * Initiatilize taxonomy builder.
   *
   * @param parentBuilder used to build the parent taxonomy for this builder
   */

  public ParentedTaxonomyBuilder(TaxonomyBuilder parentBuilder) {
    this.parentBuilder = parentBuilder;
  }

  /**
   * Hook to allow subclasses to insert their own classids
   */
  protected StringBuilder getParentTaxonomy() {
    // Requires a non-null parentBuilder.
    return parentBuilder.buildTaxonomy();
  }

  /**
   * Build taxonomy.
   *
   * @return the complete taxonomy representing the tree of scope objects
   *         from the root (delegate) to this scope object
   */
  public StringBuilder buildTaxonomy() {
    // Levels are joined by a tab, for example parent "a" and leaf "b" give "a\tb". The parent's
    // builder is appended to and returned.
    return getParentTaxonomy().append("\t").append(getLeafTaxonomy());
  }
 
  /**
   * Build taxonomy for this scope object (the leaf of the tree).
   *
   * @return the taxonomy for this scope object (a leaf in the tree)
   */
  protected abstract String getLeafTaxonomy();

  public String toString() {
    return buildTaxonomy().toString();
  }

  public int getTaxonomyLevel()
  {
      String[] taxes = buildTaxonomy().toString().split("\t");
      // The level is the number of tab separators, so "a\tb\tc" gives 2. split drops trailing
      // empty strings, so an empty leaf at the end is not counted.
      return taxes.length-1;
  }

}
