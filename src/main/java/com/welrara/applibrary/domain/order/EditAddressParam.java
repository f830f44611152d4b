package com.welrara.applibrary.domain.order;

import lombok.Data;

/**
 * 修改收货地址: AddAddressParam's fields plus the address id.
 */
@Data
public class EditAddressParam extends AddAddressParam {
    /**
     * 地址ID
     */
    private int id;
}
