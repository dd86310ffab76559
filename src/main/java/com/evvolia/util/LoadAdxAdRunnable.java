/*
 * When run, asks the rewarded ad object kept statically on AdmobReward to load an ad for the
 * owner's ADX unit, and makes no request if an ad is already loaded. Only the unit id comes from
 * the owner. LoadRewardAdRunnable uses the same static ad object, so while an ad from either unit
 * counts as loaded, neither runnable asks for another.
 */
package com.evvolia.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Requests a rewarded ad for the owner's ADX unit id. It builds the same request as
 * LoadRewardAdRunnable, and the two differ only in the unit id.
 */
class LoadAdxAdRunnable implements Runnable {

    /**
     * Read only to get the unit id, and read on each run, so the id the owner holds at run time is
     * the one used.
     */
    final AdmobReward owner;


    LoadAdxAdRunnable(AdmobReward owner) {
        this.owner = owner;
    }


    /**
     * Only an ad that is already loaded stops a request. If an earlier load is still in progress,
     * isLoaded is still false and this run sends a second request.
     */
    public void run() {

        if (!AdmobReward.getRewardedAd().isLoaded()) {
            // Each id is registered as a test device for this request, and requests from those
            // devices receive test ads instead of live ones. Changes to this list should be
            // mirrored in LoadRewardAdRunnable.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("DAF00DBCD7F8A0B25CFAE72778DB0755")
                    .addTestDevice("0E629C2C71F86FF8EFED705AA650316F")
                    .addTestDevice("1FB526EC192D4476DA6DC1AAA41F7E34")
                    .addTestDevice("F540611B778E28FFA91543D32756A5C2")
                    .addTestDevice("B6B1E15FC0A7C936A63E60DAF13146E4")
                    .addTestDevice("63905A96B9DE8D9453FF5FDD0C46930A")
                    .addTestDevice("42FB03CAAAA59338A6EFB763F4E4B463")
                    .addTestDevice("B6C0C5F2EAF052DA477FEB43B449EC03")
                    .addTestDevice("3791C7E429FE02B909F69B4E645CA536")
                    .addTestDevice("881ED572990F50D88805E576072AE698")
                    .addTestDevice("C55AB0E6A321C6A8314EEECBFC49D6DD")
                    .addTestDevice("372C43A4ADA91AE862B26EAF473290D2")
                    .addTestDevice("3A3CF175C662E81069E2A77C2C9825CD")
                    .addTestDevice("F27EE2A8DFE55E9AD7737897D2CC4C75")
                    .addTestDevice("26F93AF81CE6BF644D4B1ED996213D40")
                    .addTestDevice("62E8B63DF2DC887F5EE9D2E03557D416")
                    .addTestDevice("34B4C44F063C9EA2A3D797B597157833")
                    .addTestDevice("EED43FB18D8C33DE690515CB6DBA0FE9")
                    .addTestDevice("1E1E7DC8455F45EA7033F2E85B545B81")
                    .addTestDevice("6B680DF44B7C230320F7A1B789FC4072")
                    .addTestDevice("00D2870D4971F30203359B48CCEE3F78")
                    .addTestDevice("A166ABD99FB1DD69F79D9A3983231D45")
                    .addTestDevice("C8FCFD76610F1CD211E80F96F5331B79")
                    .addTestDevice("7010C98BB6537FB620B55BAD48EA5AF7")
                    .addTestDevice("A2D91A353BC6B2C44DBAA8E9EF87947B")
                    .addTestDevice("B5F0AEAA1198AD450FE356CCEB24D5B6")
                    .addTestDevice("18BBF423C08250AAB99451DE4AF78E1A")
                    .addTestDevice("BE5B81063974EF320D586AEE47764DD2")
                    .addTestDevice("58580C8449FD887CF31DE50F2765CAD1")
                    .addTestDevice("25EBC8BF88E4AAE738F5DCAF5D2668CF")
                    .addTestDevice("EC8FCC5CB92A897F0DBE2A60F73F4508")
                    .addTestDevice("4D2B73EE084F9C62A61E400C7C67B2B3")
                    .addTestDevice("BEE8E046BE506B861904F98F68DE53EF")
                    .addTestDevice("CB4EABE22E5EEB7DE9399E5465C9CB6A")
                    .addTestDevice("7AB6FE016CFF760E9804E6F6F9711904")
                    .addTestDevice("9CE4D5706812C05616E27B516C8DE5A0")
                    .addTestDevice("43EA5BBF237884E8F245A57A54C1ABFF")
                    .addTestDevice("33BF090FC1232D0F7DC9D2E8BA00D05C")
                    .addTestDevice("6957376E34DB7BE27288D6D49E2FB1A6")
                    .addTestDevice("220E29AE2C3989E11025ED7F8A4122C2")
                    .addTestDevice("26F93AF81CE6BF644D4B1ED996213D40")
                    .addTestDevice("EBA9BEF9E730A86C3FA9A56776AA5CDB")
                    .build();
            // The Mobile Ads SDK loads asynchronously, so this call returns at once. Success or
            // failure reaches whatever listener is set on the rewarded ad object, not this
            // runnable.
            AdmobReward.getRewardedAd().loadAd(owner.mADXRewardAdmobUnitId, adRequest);
        }
    }

}
