/*
 * Supplies the KeyModule's Boolean map entry through one shared factory instance. get and provide
 * both forward to KeyModule.provide, so every call yields true.
 */
package at.cyvovio.ui.manager.popup.view.comment;

import dagger.internal.Factory;

public final class ReportCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportCommentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded, and INSTANCE created, only on the first create call.
   */
  private static final class InstanceHolder {
    private static final ReportCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportCommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
