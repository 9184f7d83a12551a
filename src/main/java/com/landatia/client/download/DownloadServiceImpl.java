package com.landatia.client.download;

final class DownloadServiceImpl extends ServiceDownloadStub{

    DownloadServiceImpl(AppDownloadService service){
    }

    @Override
    public final long enqueueDownload(String url,String title,String fileName){
        return AppDownloadService.downloader.enqueueDownload(url,title,fileName);
    }

    @Override
    public final void pauseDownload(String id){
        AppDownloadService.downloader.pause(id);
    }

    @Override
    public final void resumeDownload(String id){
        AppDownloadService.downloader.resume(id);
    }

    @Override
    public final long queryStatus(String id){
        return DownloadController.getStatusCode(id);
    }

    @Override
    public final long queryProgress(String id){
        return DownloadController.getProgressCode(id);
    }
}
