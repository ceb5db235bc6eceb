/*
 * Tests that a chain of parented builders appends each level's leaf to its parent's taxonomy with
 * a tab, and counts its level up from the root.
 */
package com.bea.p13n.delegation;

import static org.junit.Assert.assertEquals;

import com.bea.p13n.delegation.taxonomy.ParentedTaxonomyBuilder;
import com.bea.p13n.delegation.taxonomy.SimpleTaxonomyBuilder;
import com.bea.p13n.delegation.taxonomy.TaxonomyBuilder;

import org.junit.Test;

public class TaxonomyBuilderTest {

  /**
   * Builds one level under parent, whose own leaf is the given text.
   */
  private static TaxonomyBuilder level(TaxonomyBuilder parent, final String leaf) {
    return new ParentedTaxonomyBuilder(parent) {
      protected String getLeafTaxonomy() {
        return leaf;
      }
    };
  }

  @Test
  public void buildsFromRootToLeaf() {
    TaxonomyBuilder root = new SimpleTaxonomyBuilder() {
      public StringBuilder buildTaxonomy() {
        return new StringBuilder("a");
      }
    };
    // Two levels over the root "a" give "a\tb\tc" at level 2, while the root itself is level 0.
    TaxonomyBuilder leaf = level(level(root, "b"), "c");
    assertEquals("a\tb\tc", leaf.buildTaxonomy().toString());
    assertEquals(2, leaf.getTaxonomyLevel());
    assertEquals(0, root.getTaxonomyLevel());
  }
}
