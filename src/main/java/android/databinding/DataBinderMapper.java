/*
 * Maps layout resource ids and layout tag strings to generated view-binding objects for a fixed
 * set of 31 layouts. getLayoutId turns a tag string into a layout id. The single-view
 * getDataBinder turns a layout id and an inflated View into a binding by calling that layout's
 * static bind method. Each non-zero id getLayoutId can return is one that getDataBinder handles,
 * so the two can be chained. Both methods return a sentinel for anything they do not recognise: 0
 * from getLayoutId and null from getDataBinder. convertBrIdToString reads a small nested lookup
 * table of binding-field names.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Looks up layoutId in a switch over the known layout resource ids and binds the given view with
   * that layout's generated binding class, passing bindingComponent through unchanged. The
   * returned object is the one that binding class's bind method creates, so it can be cast to that
   * class. For example, R.layout.rank_item returns the result of RankItemBinding.bind(view,
   * bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case com.welrara.winemall.R.layout.activity_post_image_detail:
        return com.welrara.winemall.databinding.ActivityPostImageDetailBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.address_item:
        return com.welrara.winemall.databinding.AddressItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.car_child_item:
        return com.welrara.winemall.databinding.CarChildItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.car_item:
        return com.welrara.winemall.databinding.CarItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.coupon_item:
        return com.welrara.winemall.databinding.CouponItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.deposit_detail_item:
        return com.welrara.winemall.databinding.DepositDetailItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.dialog_myself_vip:
        return com.welrara.winemall.databinding.DialogMyselfVipBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.evaluate_item:
        return com.welrara.winemall.databinding.EvaluateItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.exchange_detail_item:
        return com.welrara.winemall.databinding.ExchangeDetailItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.exchange_goods_item:
        return com.welrara.winemall.databinding.ExchangeGoodsItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.integral_vip_goods_item:
        return com.welrara.winemall.databinding.IntegralVipGoodsItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.main_home_wine_item:
        return com.welrara.winemall.databinding.MainHomeWineItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.main_shop_item:
        return com.welrara.winemall.databinding.MainShopItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.my_order_child_item:
        return com.welrara.winemall.databinding.MyOrderChildItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.my_order_item:
        return com.welrara.winemall.databinding.MyOrderItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.my_save_wine_child_item:
        return com.welrara.winemall.databinding.MySaveWineChildItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.my_save_wine_item:
        return com.welrara.winemall.databinding.MySaveWineItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.order_detail_goods_item:
        return com.welrara.winemall.databinding.OrderDetailGoodsItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.rank_item:
        return com.welrara.winemall.databinding.RankItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.receiver_coupon_item:
        return com.welrara.winemall.databinding.ReceiverCouponItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.sale_sheet_item:
        return com.welrara.winemall.databinding.SaleSheetItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.salesman_goods_item:
        return com.welrara.winemall.databinding.SalesmanGoodsItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.salesman_shop_item:
        return com.welrara.winemall.databinding.SalesmanShopItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.save_wine_goods_item:
        return com.welrara.winemall.databinding.SaveWineGoodsItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.search_wine_item:
        return com.welrara.winemall.databinding.SearchWineItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.select_card_item:
        return com.welrara.winemall.databinding.SelectCardItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.shop_comment_item:
        return com.welrara.winemall.databinding.ShopCommentItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.take_record_detail_item:
        return com.welrara.winemall.databinding.TakeRecordDetailItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.take_record_item:
        return com.welrara.winemall.databinding.TakeRecordItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.take_wine_item:
        return com.welrara.winemall.databinding.TakeWineItemBinding.bind(view, bindingComponent);
      case com.welrara.winemall.R.layout.wine_message_item:
        return com.welrara.winemall.databinding.WineMessageItemBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matches none of the cases, so callers must treat null as "this
    // layout has no binding here" rather than as a failure inside bind.
    return null;
  }

  /**
   * Returns null for any views array and any layoutId, so no layout gets a binding from this
   * overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a layout tag string into its layout resource id, or 0 when the tag is null or not one of
   * the known tags.
   */
  int getLayoutId(String tag) {
    // A null tag is checked here because the hashCode call below would otherwise throw.
    if (tag == null) {
      return 0;
    }
    // The switch runs on the tag's String hash, because a switch on an int needs only one
    // comparison to pick a case instead of an equals call per candidate.
    final int code = tag.hashCode();
    switch(code) {
      // Each case label is the hash of the one tag string tested inside it. The equals check is
      // still needed because a different string can share the same hash, and without it that
      // string would map to the wrong layout.
      case -1774908904: {
        if(tag.equals("layout/coupon_item_0")) {
          return com.welrara.winemall.R.layout.coupon_item;
        }
        // A tag that matches a case's hash but not its string breaks out of the switch and ends at
        // the final return 0. Ending with the next case's code would test the wrong tag.
        break;
      }
      case -1667092601: {
        if(tag.equals("layout/take_wine_item_0")) {
          return com.welrara.winemall.R.layout.take_wine_item;
        }
        break;
      }
      case -1659775546: {
        if(tag.equals("layout/save_wine_goods_item_0")) {
          return com.welrara.winemall.R.layout.save_wine_goods_item;
        }
        break;
      }
      case -1341233437: {
        if(tag.equals("layout/my_order_item_0")) {
          return com.welrara.winemall.R.layout.my_order_item;
        }
        break;
      }
      case -1247218044: {
        if(tag.equals("layout/exchange_goods_item_0")) {
          return com.welrara.winemall.R.layout.exchange_goods_item;
        }
        break;
      }
      case -877444494: {
        if(tag.equals("layout/receiver_coupon_item_0")) {
          return com.welrara.winemall.R.layout.receiver_coupon_item;
        }
        break;
      }
      case -744888788: {
        if(tag.equals("layout/main_shop_item_0")) {
          return com.welrara.winemall.R.layout.main_shop_item;
        }
        break;
      }
      case -639600771: {
        if(tag.equals("layout/integral_vip_goods_item_0")) {
          return com.welrara.winemall.R.layout.integral_vip_goods_item;
        }
        break;
      }
      case -660268: {
        if(tag.equals("layout/car_item_0")) {
          return com.welrara.winemall.R.layout.car_item;
        }
        break;
      }
      case 135255: {
        if(tag.equals("layout/take_record_detail_item_0")) {
          return com.welrara.winemall.R.layout.take_record_detail_item;
        }
        break;
      }
      case 76456703: {
        if(tag.equals("layout/take_record_item_0")) {
          return com.welrara.winemall.R.layout.take_record_item;
        }
        break;
      }
      case 109593772: {
        if(tag.equals("layout/deposit_detail_item_0")) {
          return com.welrara.winemall.R.layout.deposit_detail_item;
        }
        break;
      }
      case 216457559: {
        if(tag.equals("layout/car_child_item_0")) {
          return com.welrara.winemall.R.layout.car_child_item;
        }
        break;
      }
      case 245920827: {
        if(tag.equals("layout/main_home_wine_item_0")) {
          return com.welrara.winemall.R.layout.main_home_wine_item;
        }
        break;
      }
      case 289516008: {
        if(tag.equals("layout/shop_comment_item_0")) {
          return com.welrara.winemall.R.layout.shop_comment_item;
        }
        break;
      }
      case 421138999: {
        if(tag.equals("layout/sale_sheet_item_0")) {
          return com.welrara.winemall.R.layout.sale_sheet_item;
        }
        break;
      }
      case 481907750: {
        if(tag.equals("layout/my_order_child_item_0")) {
          return com.welrara.winemall.R.layout.my_order_child_item;
        }
        break;
      }
      case 484185914: {
        if(tag.equals("layout/activity_post_image_detail_0")) {
          return com.welrara.winemall.R.layout.activity_post_image_detail;
        }
        break;
      }
      case 582409746: {
        if(tag.equals("layout/rank_item_0")) {
          return com.welrara.winemall.R.layout.rank_item;
        }
        break;
      }
      case 600523193: {
        if(tag.equals("layout/salesman_goods_item_0")) {
          return com.welrara.winemall.R.layout.salesman_goods_item;
        }
        break;
      }
      case 690512436: {
        if(tag.equals("layout/address_item_0")) {
          return com.welrara.winemall.R.layout.address_item;
        }
        break;
      }
      case 759544582: {
        if(tag.equals("layout/my_save_wine_item_0")) {
          return com.welrara.winemall.R.layout.my_save_wine_item;
        }
        break;
      }
      case 939615013: {
        if(tag.equals("layout/order_detail_goods_item_0")) {
          return com.welrara.winemall.R.layout.order_detail_goods_item;
        }
        break;
      }
      case 1048918613: {
        if(tag.equals("layout/select_card_item_0")) {
          return com.welrara.winemall.R.layout.select_card_item;
        }
        break;
      }
      case 1114238413: {
        if(tag.equals("layout/wine_message_item_0")) {
          return com.welrara.winemall.R.layout.wine_message_item;
        }
        break;
      }
      case 1163816769: {
        if(tag.equals("layout/salesman_shop_item_0")) {
          return com.welrara.winemall.R.layout.salesman_shop_item;
        }
        break;
      }
      case 1245297128: {
        if(tag.equals("layout/search_wine_item_0")) {
          return com.welrara.winemall.R.layout.search_wine_item;
        }
        break;
      }
      case 1265026331: {
        if(tag.equals("layout/exchange_detail_item_0")) {
          return com.welrara.winemall.R.layout.exchange_detail_item;
        }
        break;
      }
      case 1290785669: {
        if(tag.equals("layout/evaluate_item_0")) {
          return com.welrara.winemall.R.layout.evaluate_item;
        }
        break;
      }
      case 1491603385: {
        if(tag.equals("layout/dialog_myself_vip_0")) {
          return com.welrara.winemall.R.layout.dialog_myself_vip;
        }
        break;
      }
      case 1536934409: {
        if(tag.equals("layout/my_save_wine_child_item_0")) {
          return com.welrara.winemall.R.layout.my_save_wine_child_item;
        }
        break;
      }
    }
    // Also reached for well-formed tags that are not listed. The tags are matched only in full, so
    // "layout/rank_item_0" maps to rank_item, but "layout/rank_item" or "layout/rank_item_1"
    // returns 0.
    return 0;
  }

  /**
   * Maps a binding field index to its name by indexing InnerBrLookup.sKeys. Any index outside the
   * array gives null instead of an exception.
   */
  String convertBrIdToString(int id) {
    // Both ends are checked: a negative id would throw ArrayIndexOutOfBoundsException, and so
    // would id equal to the array length. With the single entry here, only id 0 passes; -1 and 1
    // both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // With the current table this always yields "_all", because 0 is the only index that reaches
    // this line.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the index-to-name table in a nested class. Because of this, sKeys is set up only when
   * InnerBrLookup is first used, at the first convertBrIdToString call, rather than when
   * DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Array position is the id: entry 0 is "_all". Changing the order of entries or adding new
     * ones changes which name each id returns.
     */
    static String[] sKeys = new String[]{
      "_all"    };
  }
}
