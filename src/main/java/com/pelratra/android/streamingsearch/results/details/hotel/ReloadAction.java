package com.pelratra.android.streamingsearch.results.details.hotel;

import kotlin.jvm.functions.Function0;

// No-argument Kotlin function that calls expandExplodedRates on the summary fragment
public final class ReloadAction implements Function0 { public final HotelResultDetailsSummaryFragment target;

  public ReloadAction(HotelResultDetailsSummaryFragment target
 ){
    this.target = target;}

  /**
   * Each call expands the rates on the held summary fragment and returns null.
   */
  @Override
  public final Object invoke(){
    target.expandExplodedRates();
          return null;}}
