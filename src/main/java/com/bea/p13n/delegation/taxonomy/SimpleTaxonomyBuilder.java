/*
 * Gives taxonomy builders a string form and a level equal to the tab-separated segment count minus
 * one, so "a\tb\tc" gives 2.
 */
package com.bea.p13n.delegation.taxonomy;

/**
 * Inheritable implementation for taxonomy building.
 */
public  abstract class SimpleTaxonomyBuilder implements TaxonomyBuilder {

  public String toString() {
    return buildTaxonomy().toString();
  }

  public int getTaxonomyLevel()
  {
      String[] taxes = buildTaxonomy().toString().split("\t");
      return taxes.length-1;
  }
}
